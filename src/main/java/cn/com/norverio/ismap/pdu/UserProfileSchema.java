/*
 * Plain holder of one user profile. Each setter stores its value without checks and each getter
 * returns it, and toString renders every field as a framed multi-line block for logs. Strings
 * start as null and ints as 0 until set. UserProfileSchemaRsp writes these fields to the wire in
 * the order they are declared here, but that order is fixed in its writeTo and readFrom, not by
 * this class.
 */
package cn.com.norverio.ismap.pdu;

/**
 * The user profile that a QueryUserProfileRespMessage carries.
 */
public class UserProfileSchema
{

    /**
     * Any string field, like this one, may hold more text than UserProfileSchemaRsp carries; it
     * cuts each one to 255 bytes on the wire.
     */
    private String MSISDN;

    private String userName;

    private String password;

    private String pseudoCode;

    /**
     * Travels as 4 big-endian bytes in UserProfileSchemaRsp, like userGroup and userType.
     */
    private int status;

    private String terminalType;

    private int userGroup;

    /**
     * Kept as text, with no parsing or format check here.
     */
    private String regTime;

    private int userType;

    private String question;

    private String answer;

    private String SID;

    private String email;

    private String fax;

    private String provinceId;

    public String getMSISDN()
    {
        return MSISDN;
    }

    /**
     * A null value is accepted. UserProfileSchemaRsp writes a null string field as a lone 0 byte
     * and reads it back as the empty string, not null.
     */
    public void setMSISDN(String MSISDN)
    {
        this.MSISDN = MSISDN;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getPseudoCode()
    {
        return pseudoCode;
    }

    public void setPseudoCode(String pseudoCode)
    {
        this.pseudoCode = pseudoCode;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getTerminalType()
    {
        return terminalType;
    }

    public void setTerminalType(String terminalType)
    {
        this.terminalType = terminalType;
    }

    public int getUserGroup()
    {
        return userGroup;
    }

    public void setUserGroup(int userGroup)
    {
        this.userGroup = userGroup;
    }

    public String getRegTime()
    {
        return regTime;
    }

    public void setRegTime(String regTime)
    {
        this.regTime = regTime;
    }

    public int getUserType()
    {
        return userType;
    }

    public void setUserType(int userType)
    {
        this.userType = userType;
    }

    public String getQuestion()
    {
        return question;
    }

    public void setQuestion(String question)
    {
        this.question = question;
    }

    public String getAnswer()
    {
        return answer;
    }

    public void setAnswer(String answer)
    {
        this.answer = answer;
    }

    public String getSID()
    {
        return SID;
    }

    public void setSID(String SID)
    {
        this.SID = SID;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getFax()
    {
        return fax;
    }

    public void setFax(String fax)
    {
        this.fax = fax;
    }

    public String getProvinceId()
    {
        return provinceId;
    }

    public void setProvinceId(String provinceId)
    {
        this.provinceId = provinceId;
    }

    public String toString()
    {
        // The leading newline starts the block on its own line in a log. Each field line ends with
        // a newline, but the closing marker does not. An unset string prints as null and an unset
        // int as 0, e.g. "| Status --------------------------------->0".
        StringBuffer sb = new StringBuffer("\n----------[UserProfile]---------------------------------\n");
        sb.append("| MSISDN --------------------------------->" + MSISDN + "\n");
        sb.append("| UserName ------------------------------->" + userName + "\n");
        sb.append("| Password ------------------------------->" + password + "\n");
        sb.append("| PseudoCode ----------------------------->" + pseudoCode + "\n");
        sb.append("| Status --------------------------------->" + status + "\n");
        sb.append("| TerminalType --------------------------->" + terminalType + "\n");
        sb.append("| UserGroup ------------------------------>" + userGroup + "\n");
        sb.append("| RegTime -------------------------------->" + regTime + "\n");
        sb.append("| UserType ------------------------------->" + userType + "\n");
        sb.append("| Question ------------------------------->" + question + "\n");
        sb.append("| Answer --------------------------------->" + answer + "\n");
        sb.append("| SID ------------------------------------>" + SID + "\n");
        sb.append("| Email ---------------------------------->" + email + "\n");
        sb.append("| Fax ------------------------------------>" + fax + "\n");
        sb.append("| ProvinceId ----------------------------->" + provinceId + "\n");
        sb.append("----------[UserProfile end]-----------------------------");
        return sb.toString();
    }
}
