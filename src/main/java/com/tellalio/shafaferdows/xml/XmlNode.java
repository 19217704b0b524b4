package com.tellalio.shafaferdows.xml;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Text nodes also get empty children and attributes containers, so those fields are never null.
 */
public final class XmlNode {

    public static final int ELEMENT = 1;

    public static final int TEXT = 0;

    /**
     * Type of the node. Either ELEMENT or TEXT.
     */
    public int kind = TEXT;

    /**
     * The name of the node. Valid only if kind==ELEMENT.
     */
    public String name = null;

    /**
     * The textual content of the node. Valid only if kind==TEXT.
     */
    public String text = null;

    /**
     * The child nodes. Valid only if kind==ELEMENT. The stored objects are instances of XmlNode.
     */
    public Vector children = null;

    /**
     * The attributes. Valid only if kind==ELEMENT. It maps attribute names to String values.
     */
    public Hashtable attributes = null;

    public XmlNode(int type) {
        kind = type;
        children = new Vector();
        attributes = new Hashtable();
    }

    /**
     * Element or text is chosen by whether name is null, not by kind.
     */
    private void writeTo(StringBuffer writer, XmlNode root) {
        if (root.name != null) {
            writer.append('<').append(root.name);
            // Attributes are written in Hashtable order, not source order.
            String[] names = root.attributeNames();
            for (int i = 0; i < names.length; i++) {
                writer.append(' ').append(names[i]).append("=\"").append(escape((String) root.attributes.get(names[i]))).append('\"');
            }
            writer.append('>');
            for (int i = 0, size = root.children.size(); i < size; i++) {
                XmlNode childNode = (XmlNode) root.children.elementAt(i);
                writeTo(writer, childNode);
            }
            writer.append("</").append(root.name).append(">");
        } else {
            writer.append(escape(root.text));
        }
    }

    /**
     * Escapes the markup characters of a text or attribute value.
     */
    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Snapshot of the attribute keys. Their order is not guaranteed.
     */
    private String[] attributeNames() {
        String[] names = new String[attributes.size()];
        int j = 0;
        for (Enumeration i = attributes.keys(); i.hasMoreElements();) {
            names[j++] = (String) i.nextElement();
        }
        return names;
    }

    /**
     * Returns an attribute.
     *
     * @param name the attribute name
     * @return the value, or null if it is missing or empty
     */
    public final String getAttribute(String name) {
        String value = (String) attributes.get(name);
        // An empty value is reported the same as a missing one.
        if (value != null && value.length() == 0) {
            value = null;
        }
        return value;
    }

    /**
     * Adds a child node. Valid only if kind==ELEMENT
     *
     * @param node the node.
     */
    public final void addChild(XmlNode node) {
        children.addElement(node);
    }

    /**
     * Finds the first child node of the given name. Valid only if kind==ELEMENT
     *
     * @param name the child name
     * @return the child, or null if there is no such child
     */
    public final XmlNode findChild(String name) {
        // Text children have a null name and so never match. The name argument must be non-null.
        for (int i = 0, size = children.size(); i < size; i++) {
            XmlNode child = (XmlNode) children.elementAt(i);
            if (name.equals(child.name)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns the node and all its subtree in XML notation.
     */
    @Override
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        writeTo(sb, this);
        return sb.toString();
    }

}
