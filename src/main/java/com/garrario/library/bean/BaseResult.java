/*
 * Models a response with a status string, a message, a typed payload and a total count, with
 * helpers to test the status and whether the payload holds anything.
 */
package com.garrario.library.bean;

import java.util.List;

public class BaseResult<T> {

    /*
     * {
     *   "state":"ok",
     *   "msg":"",
     *   "data":"",
     *   "num":""
     * }
     * */

    private String state;//返回结果状态
    private String msg;//描述信息
    private T data;
    private int num;//数据总数

    public BaseResult() {
    }

    public BaseResult(String state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public BaseResult(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        // Comparing from the literal makes a null state return false; a state other than ok or err
        // passes neither this check nor isErr.
        return "ok".equals(state);
    }

    public boolean hasData() {
        if (data == null)
            return false;

        // Only an empty List counts as no data; an empty string or another empty type still counts
        // as data.
        if (data instanceof List && ((List) data).size() == 0)
            return false;

        return true;
    }

    public boolean isErr() {
        return "err".equals(state);
    }

    public String getState() {
        return state;
    }

    /**
     * Returns this for chaining, as setNum does, while setMsg and setData return nothing.
     */
    public BaseResult setState(String state) {
        this.state = state;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getNum() {
        return num;
    }

    public BaseResult setNum(int num) {
        this.num = num;
        return this;
    }
}
