package net.minecraft;

import com.google.common.io.*;

import java.util.List;

/** Stand-in for Minecraft's ClientPlayNetworkHandler, and a server that accepts the given channels. */
public record class_634(List<String> channels) {

    public void receive(class_2960 channel, class_2540 packet) {
        ByteArrayDataInput in = ByteStreams.newDataInput(class_9135.field_48987.decode(packet));
        System.out.println("[Server] received " + channel);
        for (int i = in.readInt(); i > 0; i--) {
            System.out.println("[Server] mod " + in.readUTF() + " | " + in.readUTF() + " | " + in.readUTF());
        }
        for (int i = in.readInt(); i > 0; i--) {
            System.out.println("[Server] pack " + in.readUTF() + " | " + in.readUTF());
        }
    }
}
