package net.minecraft;

import io.netty.buffer.*;

import java.nio.charset.StandardCharsets;

/** Stand-in for Minecraft's PacketByteBuf: a netty buffer. */
public class class_2540 extends UnpooledHeapByteBuf {

    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public void method_53002(int value) {
        writeInt(value);
    }

    public void method_10814(String string) {
        method_10813(string.getBytes(StandardCharsets.UTF_8));
    }

    /** The length as a VarInt, then the bytes. */
    public void method_10813(byte[] bytes) {
        int length = bytes.length;
        for (; length > 0x7F; length >>>= 7) {
            writeByte(length | 0x80);
        }
        writeByte(length).writeBytes(bytes);
    }

    public byte[] method_10795() {
        int length = 0;
        for (int shift = 0, b = 0x80; b > 0x7F; shift += 7) {
            b = readUnsignedByte();
            length |= (b & 0x7F) << shift;
        }
        return ByteBufUtil.getBytes(readBytes(length));
    }
}
