/*
 * Empty interface with no parent and no methods.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface IGetSelfExclusionRequest {

}
