package com.bralevo.casino.common.types.gts.utils.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Puts every element of a document without a namespace into the given one (or, with addNamespace
 * false, takes every element out of its namespace), so that JAXB classes bound to that namespace
 * read XML written without it.
 */
public class NamespaceFilter extends XMLFilterImpl {

    private final String usedNamespaceUri;

    private final boolean addNamespace;

    private boolean addedNamespace;

    public NamespaceFilter(String namespaceUri, boolean addNamespace) {
        super();
        this.usedNamespaceUri = addNamespace ? namespaceUri : "";
        this.addNamespace = addNamespace;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        if (addNamespace) {
            startControlledPrefixMapping();
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        super.startElement(usedNamespaceUri, localName, qName, atts);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(usedNamespaceUri, localName, qName);
    }

    @Override
    public void startPrefixMapping(String prefix, String url) throws SAXException {
        if (addNamespace) {
            startControlledPrefixMapping();
        }
        // Without addNamespace, prefix mappings are dropped along with the namespaces.
    }

    private void startControlledPrefixMapping() throws SAXException {
        if (addNamespace && !addedNamespace) {
            super.startPrefixMapping("", usedNamespaceUri);
            addedNamespace = true;
        }
    }
}
