package com.melrivo.web.helper.config.filter;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Request whose parameters come out escaped by the XSS filter, per the request path.
 */
public class LucyFilterWrapper extends HttpServletRequestWrapper {

    private final XssLucyEscapeFilter xssFilter;
    private final String path;

    public LucyFilterWrapper(ServletRequest request, XssLucyEscapeFilter xssFilter) {
        super((HttpServletRequest) request);
        this.xssFilter = xssFilter;
        this.path = getRequestURI().substring(getContextPath().length());
    }

    @Override
    public String getParameter(String name) {
        return xssFilter.doFilter(path, name, super.getParameter(name));
    }

    @Override
    public String[] getParameterValues(String name) {
        String[] values = super.getParameterValues(name);
        if (values == null) return null;
        String[] escaped = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            escaped[i] = xssFilter.doFilter(path, name, values[i]);
        }
        return escaped;
    }

    @Override
    public Map<String, String[]> getParameterMap() {
        Map<String, String[]> escaped = new HashMap<>();
        for (String name : super.getParameterMap().keySet()) {
            escaped.put(name, getParameterValues(name));
        }
        return escaped;
    }
}
