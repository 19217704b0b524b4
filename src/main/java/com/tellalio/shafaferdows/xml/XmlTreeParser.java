package com.tellalio.shafaferdows.xml;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

public final class XmlTreeParser {

    /**
     * Builds one element and its whole subtree. On return, the parser is left on that element's
     * end tag.
     */
    final XmlNode parseElement(KXmlParser parser, boolean skipWhitespace) throws Exception {
        XmlNode element = new XmlNode(XmlNode.ELEMENT);
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new Exception("Illegal XML state: " + parser.getName() + ", " + parser.getEventType());
        }
        element.name = parser.getName();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        parser.next();
        // Each nested call consumes its own end tag, so this loop stops only at this element's
        // end.
        while (parser.getEventType() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                // Recursion depth equals nesting depth, so very deep documents can overflow the
                // stack.
                element.addChild(parseElement(parser, skipWhitespace));
            } else if (parser.getEventType() == XmlPullParser.TEXT && (!skipWhitespace || !parser.isWhitespace())) {
                XmlNode textNode = new XmlNode(XmlNode.TEXT);
                textNode.text = parser.getText();
                element.addChild(textNode);
            }
            parser.next();
        }
        return element;
    }

}
