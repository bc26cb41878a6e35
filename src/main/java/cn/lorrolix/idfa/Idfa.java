/*
 * Request body that IdfaUploader.upload turns into JSON with JsonMapper and sends as the POST
 * content; the msg field nests a Msg with the detailed payload, and toString serves logging.
 */
package cn.lorrolix.idfa;

public class Idfa {
    private String action;
    private int test;
    private Msg msg;

    public String getAction() {
        return action;
    }

    public Msg getMsg() {
        return msg;
    }

    public int getTest() {
        return test;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    public void setTest(int test) {
        this.test = test;
    }

    @Override
    public String toString() {
        return "Idfa{" +
                "action='" + action + '\'' +
                ", test=" + test +
                ", msg=" + msg +
                '}';
    }
}
