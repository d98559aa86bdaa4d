/*
 * Runs the rest of the filter chain and turns an exception thrown from it into a JSON Response
 * body serialized with Jackson. A BizException yields a fail response with its message and no code
 * override. An AccessDeniedException gets code "401", and any other Exception gets "500". The HTTP
 * status is not changed, only the body is written, and Errors that are not Exceptions pass through
 * uncaught.
 */
package com.melrivo.web.helper.config.filter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.vo.Response;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.filter.OncePerRequestFilter;

public class ExceptionHandlerFilter extends OncePerRequestFilter {
    private ObjectMapper objectMapper = new ObjectMapper();
    public void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        try {
            filterChain.doFilter(request, response);
        } catch (BizException e) {
            e.printStackTrace();
            Response res = Response.fail(e.getMessage());
            // getBytes uses the platform default charset, and no content type is set here.
            response.getOutputStream().write(objectMapper.writeValueAsString(res).getBytes());
        } catch (AccessDeniedException e) {
            e.printStackTrace();
            Response res = Response.fail(e.getMessage());
            res.setCode("401");
            response.getOutputStream().write(objectMapper.writeValueAsString(res).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            Response res = Response.fail(e.getMessage());
            res.setCode("500");
            response.getOutputStream().write(objectMapper.writeValueAsString(res).getBytes());
        }
    }
}
