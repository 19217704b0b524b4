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
        if (parser.j() != 2) {
            throw new Exception(new StringBuffer().append("Illegal XML state: ").append(parser.g()).append(", ").append(parser.j()).toString());
        }
        element.name = parser.g();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        parser.k();
        // Each nested call consumes its own closing 3, so this loop stops only at this element's
        // end.
        while (parser.j() != 3) {
            if (parser.j() == 2) {
                // Recursion depth equals nesting depth, so very deep documents can overflow the
                // stack.
                element.addChild(parseElement(parser, skipWhitespace));
            } else if (parser.j() == 4 && (!skipWhitespace || !parser.d())) {
                XmlNode textNode = new XmlNode(XmlNode.TEXT);
                textNode.text = parser.e();
                element.addChild(textNode);
            }
            parser.k();
        }
        return element;
    }

}
