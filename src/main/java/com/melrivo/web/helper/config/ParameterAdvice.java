/*
 * Logs, at debug level, the arguments of an intercepted method call described by an AspectJ
 * JoinPoint. startLog prints the servlet path of any HttpServletRequest argument, then each
 * argument's string form. It then dumps the entries of any Map argument and the declared fields of
 * arguments whose class name ends in "VO" or "Dto", followed by the join point's kind, method
 * name, target and this object. All output for one call is written while holding a single lock, so
 * lines from concurrent calls on the same instance do not interleave.
 */
package com.melrivo.web.helper.config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParameterAdvice {
    private static final Logger LOG = LoggerFactory.getLogger(ParameterAdvice.class);
    /**
     * Per-instance monitor; it serializes startLog only among callers sharing this advice object.
     */
    Object lock = new Object();
    public void startLog(JoinPoint jp) throws IllegalArgumentException, IllegalAccessException {
        synchronized (lock) {
            showRequestPath(jp.getArgs());
            LOG.debug("////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////");
            LOG.debug("1:" + Arrays.toString(jp.getArgs()));
            showParameterMap(jp.getArgs());
            LOG.debug("2:" + jp.getKind());
            LOG.debug("3:" + jp.getSignature().getName());
            LOG.debug("4:" + jp.getTarget().toString());
            LOG.debug("5:" + jp.getThis().toString());
            LOG.debug("////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////");
        }
    }
    
    public void showRequestPath(Object  [] obj) {
        for (Object o : obj) {
            if (o instanceof HttpServletRequest) {
                HttpServletRequest request = (HttpServletRequest)o;
                LOG.debug("*********  " + request.getServletPath() + "  *********");
            }
        }
    }
    
    public void showParameterMap(Object  [] obj) throws IllegalArgumentException, IllegalAccessException {
        for (Object o : obj) {
            if (o instanceof Map) {
                Map param = (Map) o;
                // Keys are read as Strings, so a Map argument is expected to have String keys.
                Iterator<String> keys = param.keySet().iterator();
                StringBuffer buffer = new StringBuffer();
                buffer.append("{");
                while(keys.hasNext()) {
                    String key = keys.next();
                    // A null value is written bare and any other value is quoted, and every entry
                    // ends with " ,", so a map of a=1 and b=null logs as {"a": "1" ,"b": null ,}.
                    String value = param.get(key) == null ? "null" : "\"" + param.get(key) + "\"";
                    buffer.append("\"" + key + "\": "  + value +  " ,");
                }
                buffer.append("}");
                LOG.debug(buffer.toString());
            }
            else {
                // A null argument ends the whole scan, so no argument after it is dumped.
                if (o == null) return;
                Class c = o.getClass();
                // The suffix test is on the fully qualified class name, and getDeclaredFields
                // covers only fields declared in that class, not inherited ones.
                if (c.getName().endsWith("VO") || c.getName().endsWith("Dto")) {
                    Field[] fields = c.getDeclaredFields();
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("{");
                    for (Field field : fields) {
                        // setAccessible(true) lets private fields be read by field.get below.
                        field.setAccessible(true);
                        if (field.isAccessible()) {
                            Object vo = field.get(o);
                            Object value = vo == null ? null : "\"" + vo + "\"";
                            buffer.append("\""+field.getName() + "\":" + value + " ,");
                        }
                    }
                    buffer.append("}");
                    LOG.debug(buffer.toString());
                }
            }
        }
    }
}
