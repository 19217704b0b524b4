package com.tellalio.shafaferdows.xml;

import org.kxml2.io.KXmlParser;

public final class XmlTreeParser {

    /**
     * Builds one element and its whole subtree. On return, the parser is left on that element's
     * closing code 3.
     */
    final XmlNode parseElement(KXmlParser parser, boolean skipWhitespace) throws Exception {
        XmlNode element = new XmlNode(XmlNode.ELEMENT);
        // 2 = start tag, 3 = end tag, 4 = text
        if (parser.getEventType() != 2) {
            throw new Exception(new StringBuffer().append("Illegal XML state: ").append(parser.getName()).append(", ").append(parser.getEventType()).toString());
        }
        element.name = parser.getName();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        parser.next();
        // Each nested call consumes its own closing 3, so this loop stops only at this element's
        // end.
        while (parser.getEventType() != 3) {
            if (parser.getEventType() == 2) {
                // Recursion depth equals nesting depth, so very deep documents can overflow the
                // stack.
                element.addChild(parseElement(parser, skipWhitespace));
            } else if (parser.getEventType() == 4 && (!skipWhitespace || !parser.isWhitespace())) {
                XmlNode textNode = new XmlNode(XmlNode.TEXT);
                textNode.text = parser.getText();
                element.addChild(textNode);
            }
            parser.next();
        }
        return element;
    }

}
