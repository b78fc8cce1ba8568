// Stand-in for Minecraft's MatrixStack (class_4587).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().position), new Matrix3f(stack.peek().normal)));
    }

    public void method_22909() {
        stack.pop();
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().position.translate(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.peek().position.rotate(rotation);
        stack.peek().normal.rotate(rotation);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().position.scale(x, y, z);
        // Scales normals by plain reciprocals; Minecraft also rescales by a cube-root factor and
        // leaves uniform positive scales alone.
        stack.peek().normal.scale(1 / x, 1 / y, 1 / z);
    }

    public record class_4665(Matrix4f position, Matrix3f normal) {
        public Matrix4f method_23761() {
            return position;
        }

        public Matrix3f method_23762() {
            return normal;
        }
    }
}
