// Stand-in for SJXP's IRule: a rule the XMLParser applies at one element path; here only character
// rules, which get the text of each element at their path.
package com.thebuzzmedia.sjxp.rule;

import com.thebuzzmedia.sjxp.XMLParser;

public interface IRule<T> {
  enum Type {
    CHARACTER
  }

  Type getType();

  String getLocationPath();

  void handleParsedCharacters(XMLParser<T> pParser, String pText, T pUserObject);
}
