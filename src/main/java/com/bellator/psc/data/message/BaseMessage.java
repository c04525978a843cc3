/*
 * Parses custom messages whose body.par type depends on the action. getType passes the wanted par
 * class through a ThreadLocal to the next BaseMessage constructed on the same thread. The
 * constructor takes and clears that class, and setBody then converts a JSONObject par into it.
 * getType must therefore be called right before the parse, on the parsing thread.
 */
package com.bellator.psc.data.message;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息的通用结构：action、推送编号、创建时间和 body（标题、描述、图标、名称、参数 par）。
 * par 的类型随 action 不同：用 FastJsonUtil.model(json, BaseMessage.getType(XxxPar.class)) 解析，
 * 之后 getBody().getPar() 就是 XxxPar；直接按 BaseMessage.class 解析时 par 保持 JSONObject。
 */
public class BaseMessage extends BaseMessageBean {

    /** getType 记下的 par 类型，由紧接着在同一线程里创建的 BaseMessage 取走 */
    private static final ThreadLocal<Class<?>> PAR_TYPE = new ThreadLocal<>();

    /**
     * Transient so the captured class is left out of Java serialization.
     */
    private transient Class<?> parType;
    private BodyBean body;

    public BaseMessage() {
        parType = PAR_TYPE.get();
        // Clearing at once means only the first BaseMessage built after getType gets the type;
        // later parses without getType keep par as a JSONObject.
        PAR_TYPE.remove();
    }

    /**
     * 指定下一次解析时 par 的类型，返回交给 json 解析的类。
     */
    public static Class<BaseMessage> getType(Class<?> parClass) {
        PAR_TYPE.set(parClass);
        return BaseMessage.class;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        // body 解析完才会设进来，这时把 par 转成 getType 指定的类型
        if (body != null && parType != null && body.par instanceof JSONObject) {
            // Runs once: after conversion par is no longer a JSONObject, so calling setBody again
            // with the same body leaves it as it is.
            body.par = ((JSONObject) body.par).toJavaObject(parType);
        }
        this.body = body;
    }

    public static class BodyBean {

        private String title;
        private String desc;
        private String icon;
        private String name;
        private Object par;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getPar() {
            return par;
        }

        public void setPar(Object par) {
            this.par = par;
        }
    }
}
