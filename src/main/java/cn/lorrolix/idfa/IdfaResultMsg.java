package cn.lorrolix.idfa;

/**
 * The msg object of an IdfaResult reply; nothing reads its contents.
 */
public class IdfaResultMsg {
}
