/*
 * Carries an AMQP message's application properties as a string-keyed map, holding the given map
 * itself so later changes to it show through getValue.
 */
package org.apache.qpid.proton.amqp.messaging;

import java.util.Map;

public final class ApplicationProperties implements Section
{
    private final Map<String, Object> _value;

    public ApplicationProperties(final Map<String, Object> value)
    {
        _value = value;
    }

    public Map<String, Object> getValue()
    {
        return _value;
    }

    @Override
    public String toString()
    {
        return "ApplicationProperties{" + _value + "}";
    }
}
