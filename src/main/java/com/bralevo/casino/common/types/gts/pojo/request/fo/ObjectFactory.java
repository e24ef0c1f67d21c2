package com.bralevo.casino.common.types.gts.pojo.request.fo;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.bralevo.casino.common.types.gts.pojo.request.fo
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML
 * content. The Java representation of XML content can consist of schema derived interfaces and classes representing
 * the binding of schema type definitions, element declarations and model groups. Factory methods for each of these
 * are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.bralevo.casino.common.types.gts.pojo.request.fo
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CommonPojoFOCompositeRequest }
     * 
     */
    public CommonPojoFOCompositeRequest createCompositeRequest() {
        // Returns a new instance on every call. This is the only factory method here, so the other
        // request classes in this package have no entry.
        return new CommonPojoFOCompositeRequest();
    }
}
