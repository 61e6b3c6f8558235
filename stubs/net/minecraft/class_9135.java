package net.minecraft;

/** Stand-in for Minecraft's PacketCodecs. */
public interface class_9135 {

    class_9139<class_2540, byte[]> field_48987 = new class_9139<>() {
        public byte[] decode(class_2540 buf) {
            return buf.method_10795();
        }

        public void encode(class_2540 buf, byte[] bytes) {
            buf.method_10813(bytes);
        }
    };
}
