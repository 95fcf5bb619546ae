package net.melbeza.android;

/**
 * <h1>ContextUtil : ApplicationSupport</h1>
 * Link of the ContextUtil chain between the system services and the activities.
 */
public class ContextUtilApplicationSupport extends ContextUtilSystemServiceSupport
{
}
