package org.Brarezo.anticheat;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;

import org.Brarezo.anticheat.client.*;
import org.Brarezo.anticheat.networking.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnticheatTest {
    @TempDir
    Path dir;

    @Test
    void onInitializeRegistersTheCodec() {
        new Anticheat().onInitialize();
        assertSame(ModInfoPayload.CODEC, PayloadTypeRegistry.playC2S().get(ModInfoPayload.ID));
        class_9129 buf = new class_9129();
        ModInfoPayload.CODEC.encode(buf, new ModInfoPayload(new byte[] {7}));
        assertArrayEquals(new byte[] {7}, ModInfoPayload.CODEC.decode(buf).data());
    }

    @Test
    void writeModInfoWritesCountsThenStrings() {
        class_2540 buf = new class_2540();
        ModInfoCollector.writeModInfo(buf);
        assertEquals(1, buf.readInt());
        for (String text : new String[] {"anticheat", "Security", "1.0.0"}) {
            assertEquals(text, new String(buf.method_10795()));
        }
        assertEquals(0, buf.readInt());
    }

    @Test
    void sendModInfoWarnsWhenNotConnected() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        ModInfoSender.sendModInfo(class_310.method_1551());
        System.setErr(err);
        assertTrue(log.toString().contains("not connected"), log::toString);
    }

    @Test
    void theGameSendsOnJoinAndOnReload() throws Exception {
        pack("alpha");
        Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.api.FabricLoader")
            .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("log").toFile()).start();
        PrintWriter in = new PrintWriter(game.getOutputStream(), true);
        in.println("reload\njoin");
        assertFalse(await("skipping...").matches("(?s).*(Cannot send|\\[Server]).*"));
        long sent = System.currentTimeMillis();
        in.println("join anticheatsmp:client_info");
        await("[Server] received anticheatsmp:client_info\n[Server] mod anticheat | Security | 1.0.0\n[Server] pack alpha | alpha\n");
        assertTrue(System.currentTimeMillis() - sent >= 3000);
        pack("beta");
        sent = System.currentTimeMillis();
        in.println("reload");
        await("[Server] pack alpha | alpha\n[Server] pack beta | beta\n");
        assertTrue(System.currentTimeMillis() - sent >= 1000);
        in.println("quit");
    }

    private void pack(String name) throws Exception {
        Files.writeString(Files.createDirectories(dir.resolve("resourcepacks/" + name)).resolve("pack.mcmeta"), "{\"pack\":{\"description\":\"" + name + "\"}}");
    }

    private String await(String text) throws Exception {
        String log = "";
        for (int i = 0; i < 100 && !log.contains(text); i++) {
            Thread.sleep(100);
            log = Files.readString(dir.resolve("log"));
        }
        assertTrue(log.contains(text), log);
        return log;
    }
}
