package cn.com.norverio.ismap.pdu;

import cn.com.norverio.ismap.exception.ISMAPParameterException;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the ISMAP messages: command id, sequence id and the optional
 * parameters by tag number.
 */
public abstract class AAAMessage {

    private int commandId;

    private int sequenceId;

    private Map optionParams = new HashMap();

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    protected void initOptionParams() {
        optionParams.clear();
    }

    public boolean isSetParam(int tag) {
        return optionParams.containsKey(new Integer(tag));
    }

    public Object getOptionParam(int tag) {
        return optionParams.get(new Integer(tag));
    }

    public void setOptionParam(int tag, Object value) {
        optionParams.put(new Integer(tag), value);
    }

    /**
     * Checks the fields of the message; a message with rules overrides it.
     */
    public void checkMessage() throws ISMAPParameterException {
    }
}
