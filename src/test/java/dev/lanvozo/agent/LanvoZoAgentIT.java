/*
 * Checks that attaching the agent jar at runtime overwrites the load mode and Instrumentation
 * recorded by its startup load.
 */
package dev.lanvozo.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.sun.tools.attach.VirtualMachine;
import java.lang.instrument.Instrumentation;
import org.junit.Test;

public class LanvoZoAgentIT {
    @Test
    public void startupThenAttachOverwrites() throws Exception {
        // Holds only when the JVM starts with this agent on its command line.
        assertEquals("premain", LanvoZoAgent.getLoadMode());
        final Instrumentation first = LanvoZoAgent.getInstrumentation();
        assertNotNull(first);
        // Self-attach by pid; the JVM must permit attaching to itself.
        final VirtualMachine vm = VirtualMachine.attach(Long.toString(ProcessHandle.current().pid()));
        vm.loadAgent(LanvoZoAgent.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        vm.detach();
        assertEquals("agentmain", LanvoZoAgent.getLoadMode());
        assertNotSame(first, LanvoZoAgent.getInstrumentation());
    }
}
