package net.melbeza.android.servlet;

/**
 * Handlers implement execute, reading Request and answering through Response.
 */
public abstract class Servlet {

    public abstract void execute(Request request, Response response);

}
