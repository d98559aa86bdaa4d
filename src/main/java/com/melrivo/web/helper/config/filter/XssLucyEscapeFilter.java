package com.melrivo.web.helper.config.filter;

import com.navercorp.lucy.security.xss.servletfilter.XssEscapeFilterConfig;
import com.navercorp.lucy.security.xss.servletfilter.XssEscapeFilterRule;

import org.apache.commons.lang3.StringUtils;

/**
 * Escapes request parameters by the rules of the given rule file on the classpath.
 */
public class XssLucyEscapeFilter {

    private final XssEscapeFilterConfig config;

    private XssLucyEscapeFilter(String rulePath) {
        this.config = new XssEscapeFilterConfig(rulePath);
    }

    public static XssLucyEscapeFilter getInstance(String rulePath) {
        return new XssLucyEscapeFilter(rulePath);
    }

    /**
     * A parameter with no rule goes through the default defender; one whose rule turns the
     * defender off stays as it is.
     */
    public String doFilter(String url, String paramName, String value) {
        if (StringUtils.isBlank(value)) return value;
        XssEscapeFilterRule rule = config.getUrlParamRule(url, paramName);
        if (rule == null) return config.getDefaultDefender().doFilter(value);
        if (!rule.isUseDefender()) return value;
        return rule.getDefender().doFilter(value);
    }
}
