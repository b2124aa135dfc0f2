/*
 * Stores the Instrumentation the JVM passes in when the agent loads, either at startup or through
 * runtime attach, and records which entry point supplied it so other code can read both.
 */
package dev.lanvozo.agent;

import java.lang.instrument.Instrumentation;

/**
 * LanvoZo Java agent.
 *
 * <p>Supports both {@code -javaagent} startup and runtime attach, keeping the
 * received {@link Instrumentation} and the mode the agent was loaded in.
 */
public final class LanvoZoAgent {
    /**
     * Stays null until premain or agentmain runs; volatile so readers on other threads see the
     * value.
     */
    private static volatile Instrumentation instrumentation;
    private static volatile String loadMode = "none";

    private LanvoZoAgent() {
    }

    public static void premain(final String args, final Instrumentation inst) {
        instrumentation = inst;
        loadMode = "premain";
    }

    /**
     * If both entry points run, the later call overwrites both fields.
     */
    public static void agentmain(final String args, final Instrumentation inst) {
        instrumentation = inst;
        loadMode = "agentmain";
    }

    public static Instrumentation getInstrumentation() {
        return instrumentation;
    }

    public static String getLoadMode() {
        return loadMode;
    }
}
