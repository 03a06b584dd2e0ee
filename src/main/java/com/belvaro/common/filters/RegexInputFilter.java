/*
 * An Android input filter that keeps or drops each inserted chunk of text by testing it against
 * one regex.
 */
package com.belvaro.common.filters;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入过滤器，可以通过白名单或者黑名单过滤
 *
 */
public class RegexInputFilter implements InputFilter
{
    public Pattern pattern = null;

    /**
     * 过滤器模式，true-白名单,false-黑名单
     */
    public boolean whitelist = true;

    public RegexInputFilter(String rule, boolean flag)
    {
        super();
        this.pattern = Pattern.compile(rule);
        this.whitelist = flag;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        if (pattern != null)
        {
            // The whole source is tested, ignoring start and end, and returning an empty string
            // drops the insertion. A deletion passes an empty source, so it goes through in either
            // mode.
            if (pattern.matcher(source).matches())
            {
                return whitelist ? source : "";
            }
            else
            {
                return whitelist ? "" : source;
            }
        }
        else
        {
            return source;
        }

    }

}
