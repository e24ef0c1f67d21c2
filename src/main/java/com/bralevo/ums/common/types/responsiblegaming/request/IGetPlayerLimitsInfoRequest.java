/*
 * Marker extending IBaseResponsibleGamingRequest; it adds nothing beyond the inherited type
 * getter.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface IGetPlayerLimitsInfoRequest extends IBaseResponsibleGamingRequest{

}
