package com.bralevo.casino.common.types.gts.utils.xml;

import java.io.InputStream;

/**
 * Reads and writes the XML of the GTS messages.
 */
public interface IXmlUtils {

    /** The object an XML stream holds, or null for an empty stream. */
    Object parse(InputStream src) throws Exception;

    String marshal(Object object);
}
