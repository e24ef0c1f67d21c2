/**
 * Empty namespace, unqualified: elements here bind with no namespace prefix.
 */
@XmlSchema(elementFormDefault = XmlNsForm.UNQUALIFIED, namespace = "")
package com.bralevo.casino.common.types.gts.pojo.request.fo;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
