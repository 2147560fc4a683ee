// Stand-in for the plugin host's Invoke: one command call with its JSON arguments, whose single
// outcome (a resolved value, or a rejection with its message) is handed on to the given receiver.
package app.tauri.plugin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.CompletableFuture;

public class Invoke {
    // Unknown or mistyped fields make parseArgs throw.
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final String args;
    private final CompletableFuture<Object> outcome;

    public Invoke(String args, CompletableFuture<Object> outcome) {
        this.args = args;
        this.outcome = outcome;
    }

    public <T> T parseArgs(Class<T> type) throws Exception {
        return MAPPER.readValue(args, type);
    }

    public void resolve() {
        outcome.complete(null);
    }

    public void resolveObject(Object data) {
        outcome.complete(data);
    }

    public void reject(String message) {
        outcome.completeExceptionally(new Exception(message));
    }
}
