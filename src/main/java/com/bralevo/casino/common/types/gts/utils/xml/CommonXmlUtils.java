/*
 * Turns XML into objects and objects back into XML through one JAXB context built from a package
 * list. A caller sets jaxbPackagesList, and optionally defaultNamespace, then calls init; parse
 * and marshal both use the shared context field, so neither works until init has built it. parse
 * reads input through a SAX reader with external entities turned off, and when a default namespace
 * is set it sends the input through a NamespaceFilter instead.
 */
package com.bralevo.casino.common.types.gts.utils.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;
import org.xml.sax.helpers.XMLReaderFactory;

public class CommonXmlUtils implements IXmlUtils {
    public static Logger LOG = LoggerFactory.getLogger(CommonXmlUtils.class);

    /**
     * Stays null until init succeeds; init checks it, so later calls do nothing.
     */
    public JAXBContext context = null;
    /**
     * Given to JAXBContext.newInstance as its context path, which JAXB reads as package names
     * separated by colons.
     */
    public String jaxbPackagesList;
    public String defaultNamespace;
    

    /**
     * @return the jaxbPackagesList
     */
    public String getJaxbPackagesList() {
        return jaxbPackagesList;
    }

	/**
     * init method
     */
    public void init() {
        if (context != null) {
            return;
        }
        
        try {
            LOG.debug("Init for jaxb packages: "+getJaxbPackagesList());
            ClassLoader classLoader = CommonXmlUtils.class.getClassLoader();
            context = JAXBContext.newInstance(getJaxbPackagesList(), classLoader);
        } catch (JAXBException e) {
            // If the context can't be built, an unchecked exception is thrown and context stays
            // null.
            throw new RuntimeException(e);
        }
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Object parse(InputStream src) throws Exception {
        try {
            Unmarshaller un = context.createUnmarshaller();
            // Returns null without unmarshalling when the stream has no bytes.
            PushbackInputStream in = new PushbackInputStream(src);
            int first = in.read();
            if(first != -1){
                in.unread(first);
                Object result =	null;
                if(defaultNamespace == null) {
                    XMLReader reader = XMLReaderFactory.createXMLReader();
                    try {
                        // External entities are turned off. A parser without these features throws
                        // SAXException, which is ignored, and parsing goes on with that parser's
                        // defaults.
                        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (SAXException e) {
                        // parser does not support these features
                    }
                    result =  un.unmarshal(new SAXSource(reader, new InputSource(in)));
                } else {
                    result = unmarshalWithDefaultNamespace(un,in);
                }
                
                return result;
            }
            return null;
        } catch (Exception e) {
        	throw e;
        } finally {
            // The caller's stream is closed on every path, including after an exception; an
            // IOException from close is dropped so it can't replace the result or the first error.
            if (src != null) {
                try {
                    src.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
        }
    }

	/**
	 * @param defaultNamespace the defaultNamespace to set
	 */
	public void setDefaultNamespace(String defaultNamespace) {
		this.defaultNamespace = defaultNamespace;
	}

    /**
     * Sets the jaxbPackagesList property
     * 
     * @param jaxbPackagesList the jaxbPackagesList to set
     */
    public void setJaxbPackagesList(String jaxbPackagesList) {
        this.jaxbPackagesList = jaxbPackagesList;
    }

	/**
	 * Unmarshals the stream through a NamespaceFilter that applies the default namespace.
	 */
	public Object unmarshalWithDefaultNamespace(Unmarshaller un, InputStream src) throws SAXException, JAXBException {
		XMLReader reader = XMLReaderFactory.createXMLReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// parser does not support these features
		}
		// Uses the defaultNamespace field, not a parameter, so it depends on that field being set;
		// parse calls this only in that case.
		XMLFilterImpl xmlFilter = new NamespaceFilter(defaultNamespace,true);
		// The filter sits between the reader and JAXB, so every SAX event passes through it before
		// the unmarshaller sees it.
		xmlFilter.setParent(reader);
		InputSource is = new InputSource(src);
		Source s = new SAXSource(xmlFilter, is);
		return un.unmarshal(s);
	}

    @Override
    public String marshal(Object object) {
        StringWriter writer = new StringWriter();
        try {
            // Each call makes a new marshaller from the shared context, and the XML is logged at
            // debug level before it is returned.
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(object, writer);
            String xml = writer.toString();
            LOG.debug("Request: "+xml);
            return xml;
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                writer.close();
            } catch (IOException e) {
                // Do nothing
            }
        }
    }

}
