/*
 * Declares setters for a user's subscription record: phone number, user name, password, status and
 * type codes, registration time, security question and answer, contact details and province. It
 * offers no getters, so implementers decide how the values are stored.
 */
package cn.com.norverio.ismp.aaa.server.entity;

/**
 *
 *  功    能:    用户协议信息接口
 *
 */


@SuppressWarnings("all")
public interface UserProfileInfo {

	public abstract void setMSISDN(String MSISDN);
	
	public abstract void setUserName(String userName);

	public abstract void setPassword(String password);

	public abstract void setPseudoCode(String pseudoCode);

	public abstract void setStatus(int status);

	public abstract void setTerminalType(String terminalType);
	
	public abstract void setRegTime(String regTime);
	
	public abstract void setUserType(int userType);
	
	public abstract void setQuestion(String question);
	
	public abstract void setAnswer(String answer);

	public abstract void setSID(String sid);

	public abstract void setEmail(String email);
	
	public abstract void setFax(String fax);

	public abstract void setProvinceId(String provinceId);

}
