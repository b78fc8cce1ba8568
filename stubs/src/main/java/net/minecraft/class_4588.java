// Stand-in for Minecraft's VertexConsumer (class_4588): records each vertex's values in call order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    /**
     * Keeps every finished vertex as a float list; Minecraft's buffers pack them into bytes for
     * the GPU.
     */
    public final List<List<Float>> vertices = new ArrayList<>();
    private final List<Float> current = new ArrayList<>();

    private class_4588 put(float... values) {
        for (float value : values) current.add(value);
        return this;
    }

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f position = matrix.transformPosition(new Vector3f(x, y, z));
        return put(position.x, position.y, position.z);
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return put(red, green, blue, alpha);
    }

    public class_4588 method_22913(float u, float v) {
        return put(u, v);
    }

    public class_4588 method_22922(int overlay) {
        return put(overlay);
    }

    public class_4588 method_22916(int light) {
        return put(light);
    }

    public class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
        Vector3f normal = matrix.transform(new Vector3f(x, y, z)).normalize();
        return put(normal.x, normal.y, normal.z);
    }

    public void method_1344() {
        vertices.add(List.copyOf(current));
        current.clear();
    }
}
