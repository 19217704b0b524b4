package com.tellalio.shafaferdows.xml;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlDocumentReader {

    /**
     * Returns the root element, or null if reading or parsing fails. Exceptions are only logged.
     */
    public static XmlNode parse(Reader reader) {
    	XmlNode rootElement = null;
        KXmlParser p = new KXmlParser();
        try {
            p.setInput(reader);
            XmlTreeParser xtp = new XmlTreeParser();
        	p.next();
			// parseElement throws unless the current event is a start tag. true drops text
			// events for which isWhitespace() is true, at every depth.
			rootElement = xtp.parseElement(p, true);
        	
        } catch(XmlPullParserException e) {
			e.printStackTrace();
		} catch(Exception e){
            e.printStackTrace();
        } finally {
        	try {
        		reader.close();
        	} catch(IOException e) {
        		e.printStackTrace();
        	}
        }

        return rootElement;
    }
}
