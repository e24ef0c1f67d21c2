/*
 * Holds one game-type exclusion for a player: start, end and creation dates as text, the admin
 * value, and the regulated game type it applies to. No ordering between the dates is checked.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class PlayerGameTypeExclusionData {

    /**
     * startDate, endDate and createDate are kept as unparsed strings, so comparing them needs
     * parsing elsewhere.
     */
    public String startDate;
    public String endDate;
    public String createDate;
    public String admin;

    /**
     * Nested object that is shared by reference and printed through its own toString.
     */
    public RegulatedGameTypeData regulatedGameType;

    public String getAdmin() {
        return admin;
    }
    public String getCreateDate() {
        return createDate;
    }
    public String getEndDate() {
        return endDate;
    }
    public RegulatedGameTypeData getRegulatedGameType() {
        return regulatedGameType;
    }
    public String getStartDate() {
        return startDate;
    }
    public void setAdmin(String admin) {
        this.admin = admin;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    public void setRegulatedGameType(RegulatedGameTypeData regulatedGameType) {
        this.regulatedGameType = regulatedGameType;
    }
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PlayerGameTypeExclusionData [");
        builder.append("startDate=").append(startDate);
        builder.append(", endDate=").append(endDate);
        builder.append(", createDate=").append(createDate);
        builder.append(", admin=").append(admin);
        // A null game type prints as "regulatedGameType=null" rather than failing.
        builder.append(", regulatedGameType=").append(regulatedGameType);
        builder.append("]");
        return builder.toString();
    }
}
