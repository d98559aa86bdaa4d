/*
 * Passes every request down the chain wrapped in a LucyFilterWrapper built with one shared
 * XssLucyEscapeFilter, which is loaded from the rule file "lucy/lucy-xss-servlet-filter-rule.xml".
 */
package com.melrivo.web.helper.config.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class LucyFilter implements Filter {
    /**
     * Static, so the rule file is read once when the class loads and is shared by all filter
     * instances.
     */
    static XssLucyEscapeFilter xssFilter = XssLucyEscapeFilter.getInstance("lucy/lucy-xss-servlet-filter-rule.xml");
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        chain.doFilter(new LucyFilterWrapper(request, xssFilter), response);
    }
}
