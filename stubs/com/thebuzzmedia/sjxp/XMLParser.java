// Stand-in for SJXP's XMLParser, on Android's XmlPullParser: walks a document keeping the path of
// the current element ("/a/b/c") and hands the text of each element to the character rules at its
// path, when the element ends (whitespace-only text is skipped).
package com.thebuzzmedia.sjxp;

import android.util.Xml;

import com.thebuzzmedia.sjxp.rule.IRule;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLParser<T> {
  private final IRule<T>[] mRules;

  @SafeVarargs
  public XMLParser(final IRule<T>... pRules) {
    this.mRules = pRules;
  }

  public void parse(final InputStream pSource) {
    this.parse(pSource, null);
  }

  public void parse(final InputStream pSource, final T pUserObject) {
    try {
      final XmlPullParser parser = Xml.newPullParser();
      parser.setInput(pSource, null);
      String path = "";
      final StringBuilder text = new StringBuilder();
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          path += "/" + parser.getName();
          text.setLength(0);
        } else if (event == XmlPullParser.TEXT) {
          text.append(parser.getText());
        } else if (event == XmlPullParser.END_TAG) {
          if (text.toString().trim().length() > 0) {
            for (final IRule<T> rule : this.mRules) {
              if (rule.getType() == IRule.Type.CHARACTER && rule.getLocationPath().equals(path)) {
                rule.handleParsedCharacters(this, text.toString(), pUserObject);
              }
            }
          }
          text.setLength(0);
          path = path.substring(0, path.lastIndexOf('/'));
        }
      }
    } catch (final XmlPullParserException | IOException e) {
      throw new IllegalArgumentException("Unable to parse the XML document", e);
    }
  }
}
