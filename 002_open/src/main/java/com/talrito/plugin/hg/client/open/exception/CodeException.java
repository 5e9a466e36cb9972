/*
 * Builds runtime exceptions that carry a string code and a message prefixed with a class and
 * method taken from the call stack; both constructors are private, so the two public create
 * methods are the only way to make one.
 */
package com.talrito.plugin.hg.client.open.exception;

import com.fr.log.FineLoggerFactory;

public class CodeException extends RuntimeException{
    private String code;

    private CodeException(String message) {
        super(message);
    }

    private CodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getCode() {
        return code;
    }

    private CodeException code(String code) {
        this.code = code;
        return this;
    }

    public static CodeException create(String code, String message) {
        // Index 3 skips getStackTrace, create and create's direct caller, so on a JVM that reports
        // every frame, the prefix names the method one level above whoever called create; a
        // shorter trace throws ArrayIndexOutOfBoundsException.
        StackTraceElement stack = Thread.currentThread().getStackTrace()[3];
        return new CodeException(getFullErrorMessage(stack, message))
                .code(code);
    }

    public static CodeException create(String code, String message, Exception e) {
        StackTraceElement stack = Thread.currentThread().getStackTrace()[3];
        message = mergeMessage(message, e);
        return new CodeException(getFullErrorMessage(stack, message), e)
                .code(code);
    }

    private static String getFullErrorMessage(StackTraceElement stack, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append(getClassAndMethod(stack));
        // For example, class a.B, method run and message bad give [a.B.run][bad].
        sb.append("[").append(message).append("]");
        return sb.toString();
    }

    private static String mergeMessage(String message, Exception e) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        // No separator is added, so a cause with no message appends the text null, and e must not
        // be null.
        sb.append(e.getMessage());
        return sb.toString();
    }

    private static String getClassAndMethod(StackTraceElement stack) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        try{
            sb.append(stack.getClassName()).append(".").
            append(stack.getMethodName());
        }catch(Exception e){
            FineLoggerFactory.getLogger().error("DataException.getClassAndMethod Error!", e);
        }
        sb.append("]");
        return sb.toString();

    }
}
