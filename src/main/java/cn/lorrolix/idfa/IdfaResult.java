/*
 * Holds the reply that IdfaUploader builds from a 2xx response body with JsonMapper.fromJson and
 * passes to the callback as CallbackData.data. Its toString output goes to the debug log.
 */
package cn.lorrolix.idfa;

public class IdfaResult {
    private int code;
    private String action;
    private IdfaResultMsg msg;

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public IdfaResultMsg getMsg() {
        return msg;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(IdfaResultMsg msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "IdfaResult{" +
                "code=" + code +
                ", action='" + action + '\'' +
                ", msg=" + msg +
                '}';
    }
}
