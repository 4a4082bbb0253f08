package com.brinera.console;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Lines typed into the console, as a user types them. */
final class ConsoleLines {
    private ConsoleLines() {
    }

    static void run(MineTogetherConsole console, String... lines) {
        for (String line : lines) {
            console.run(line);
        }
    }

    /** What the console prints while it runs the lines. */
    static String printed(MineTogetherConsole console, String... lines) {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            run(console, lines);
        } finally {
            System.setOut(original);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
