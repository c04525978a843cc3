/*
 * Carries one request's target type, event name, tag and raw body from background work to
 * delivery.
 */
package com.bellator.psc.task.reset;

import java.lang.reflect.Type;

public class Result {
    public Type convertType;
    public String eventName;
    public Object tag;
    public String jsonResult;
}
