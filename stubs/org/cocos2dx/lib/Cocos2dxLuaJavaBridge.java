// Stand-in for the Cocos2d-x engine's Lua bridge (the engine and its Lua VM are not rebuilt): it
// records every string that reaches "Lua", so the runner (the example, a test) can read and print
// it. A call on a function handle is recorded as "<handle> <- <value>", a call on a global
// function as "<name> <- <value>".
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    private static final List<String> calls = new ArrayList<String>();
    private static final List<Integer> released = new ArrayList<Integer>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        record(luaFunctionId + " <- " + value);
        return 0;
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        record(luaFunctionName + " <- " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        synchronized (calls) {
            released.add(luaFunctionId);
        }
        return 0;
    }

    /** What reached Lua so far, oldest first (for the runner). */
    public static List<String> calls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }

    /** The function handles Lua was told to release, oldest first (for the runner). */
    public static List<Integer> released() {
        synchronized (calls) {
            return new ArrayList<Integer>(released);
        }
    }

    private static void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
    }
}
