// Stand-in for a shrunk library type: a serial executor that runs one queued command at a time.
package g;

import dispatch.TaskRunner;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class n_2 {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public n_2(Executor executor) {
        this.executor = executor;
    }

    public synchronized void a(Runnable command) {
        // Kind 5 is TaskRunner's default: it runs the command, then starts the next one.
        queue.add(new TaskRunner(5, this, command));
        if (active == null) {
            a();
        }
    }

    public synchronized void a() {
        active = queue.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
