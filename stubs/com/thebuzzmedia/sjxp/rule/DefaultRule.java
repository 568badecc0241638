// Stand-in for SJXP's DefaultRule: a rule of a type at a path like "/a/b/c"; subclasses override
// the handler they need.
package com.thebuzzmedia.sjxp.rule;

import com.thebuzzmedia.sjxp.XMLParser;

public class DefaultRule<T> implements IRule<T> {
  private final Type mType;
  private final String mLocationPath;

  public DefaultRule(final Type pType, final String pLocationPath) {
    this.mType = pType;
    this.mLocationPath = pLocationPath;
  }

  @Override
  public Type getType() { return this.mType; }

  @Override
  public String getLocationPath() { return this.mLocationPath; }

  @Override
  public void handleParsedCharacters(final XMLParser<T> pParser, final String pText, final T pUserObject) {
  }
}
