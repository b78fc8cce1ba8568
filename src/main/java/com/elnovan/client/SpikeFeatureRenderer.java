package com.elnovan.client;

import com.elnovan.ElnoVanItem;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_7833;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Рендерер, добавляющий хаотичные шипы на все части тела игрока
 */
@Environment(EnvType.CLIENT)
public class SpikeFeatureRenderer extends class_3887<class_742, class_591<class_742>> {
    
    private static final class_2960 SPIKE_TEXTURE = new class_2960("elnovan", "textures/entity/spike.png");
    
    public SpikeFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }
    
    @Override
    public void method_4199(class_4587 poseStack, class_4597 buffer, int packedLight, 
                      class_742 player, float limbSwing, float limbSwingAmount, 
                      float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        
        class_1799 elnoVan = ElnoVanItem.findElnoVan(player);
        if (elnoVan == null) return;
        
        // Spikes show only while the first Blade Mail found in the rendered player's inventory is
        // inside its active window. The check reads this side's copy of the stack.
        if (!ElnoVanItem.isActive(elnoVan, player.method_37908())) return;
        
        // Генерируем хаотичные шипы на каждой части тела
        Random random = new Random(player.method_5667().getMostSignificantBits());
        
        // Текстура шипов
        class_4588 vertexConsumer = buffer.getBuffer(class_1921.method_23578(SPIKE_TEXTURE));
        
        class_591<class_742> model = this.method_17165();
        
        // Рисуем шипы на каждой части тела с разной интенсивностью
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_3398, random, 40, 0.25f, 0.25f, 0.25f); // Голова
        // The random stream is reseeded from the player's UUID every frame, so each player keeps
        // the same spike layout from frame to frame. All six parts draw from one stream in this
        // order. Changing a count or the order reshuffles every later part.
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_3391, random, 80, 0.4f, 0.6f, 0.3f);     // Торс
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_3401, random, 50, 0.22f, 0.55f, 0.22f);    // Правая рука
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_27433, random, 50, 0.22f, 0.55f, 0.22f);    // Левая рука
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_3392, random, 40, 0.25f, 0.55f, 0.25f);  // Правая нога
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_3397, random, 40, 0.25f, 0.55f, 0.25f);   // Левая нога
    }
    
    private void renderSpikesOnPart(class_4587 poseStack, class_4588 vertexConsumer, int light, 
                                   class_630 part, Random random, int spikeCount,
                                   float sizeX, float sizeY, float sizeZ) {
        // The push and pop bracket the part's own transform so it does not leak into the next
        // part.
        poseStack.method_22903();
        part.method_22703(poseStack);
        
        for (int i = 0; i < spikeCount; i++) {
            // Каждый шип ставится на случайную грань части тела
            renderSingleSpike(poseStack, vertexConsumer, light, random, sizeX, sizeY, sizeZ);
        }
        
        poseStack.method_22909();
    }
    
    private void renderSingleSpike(class_4587 poseStack, class_4588 vertexConsumer, int light, 
                                  Random random, float sizeX, float sizeY, float sizeZ) {
        poseStack.method_22903();
        
        // Выбираем случайную грань куба (0-5: верх, низ, передняя, задняя, правая, левая)
        int face = random.nextInt(6);
        float x = 0, y = 0, z = 0;
        float nx = 0, ny = 0, nz = 0; // Вектор нормали (направление наружу)
        
        switch (face) {
            case 0: // Верхняя грань
                // Free offsets span [-0.5, 0.5) of the part size, so sizeX 0.4 gives x in [-0.2,
                // 0.2). The fixed axis sits at half the size, on the face itself.
                x = (random.nextFloat() - 0.5f) * sizeX;
                y = sizeY / 2;
                z = (random.nextFloat() - 0.5f) * sizeZ;
                ny = 1; // Нормаль вверх
                break;
            case 1: // Нижняя грань
                x = (random.nextFloat() - 0.5f) * sizeX;
                y = -sizeY / 2;
                z = (random.nextFloat() - 0.5f) * sizeZ;
                ny = -1; // Нормаль вниз
                break;
            case 2: // Передняя грань
                x = (random.nextFloat() - 0.5f) * sizeX;
                y = (random.nextFloat() - 0.5f) * sizeY;
                z = sizeZ / 2;
                nz = 1; // Нормаль вперед
                break;
            case 3: // Задняя грань
                x = (random.nextFloat() - 0.5f) * sizeX;
                y = (random.nextFloat() - 0.5f) * sizeY;
                z = -sizeZ / 2;
                nz = -1; // Нормаль назад
                break;
            case 4: // Правая грань
                x = sizeX / 2;
                y = (random.nextFloat() - 0.5f) * sizeY;
                z = (random.nextFloat() - 0.5f) * sizeZ;
                nx = 1; // Нормаль вправо
                break;
            case 5: // Левая грань
                x = -sizeX / 2;
                y = (random.nextFloat() - 0.5f) * sizeY;
                z = (random.nextFloat() - 0.5f) * sizeZ;
                nx = -1; // Нормаль влево
                break;
        }
        
        // Translating before rotating makes the spike turn around its own base rather than the
        // part's centre.
        poseStack.method_46416(x, y, z);
        
        // Поворачиваем иглу вдоль нормали грани (для верха и низа поворот не нужен)
        if (nx != 0) {
            // Поворот вокруг Z
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(nx * 90));
        } else if (ny == 0 && nz != 0) {
            // Поворот вокруг X
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(nz * 90));
        }
        
        // Добавляем небольшие случайные искажения для хаоса
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(random.nextFloat() * 30 - 15));
        // Each jitter is in [-15, 15) degrees, applied about X and then about Z.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(random.nextFloat() * 30 - 15));
        
        // Шипы разной длины (от 0.2 до 0.6 блока)
        float spikeWidth = 0.04f + random.nextFloat() * 0.04f;
        // This scales the unit cube to width 0.04–0.08 on X and Z and length 0.2–0.6 on Y. The
        // long axis is therefore the one the face rotation aimed.
        float spikeLength = 0.2f + random.nextFloat() * 0.4f;
        poseStack.method_22905(spikeWidth, spikeLength, spikeWidth);
        
        // Рисуем куб шипа
        renderSpikeCube(poseStack, vertexConsumer, light);
        
        // Matches the push at the start so each spike's transform is discarded.
        poseStack.method_22909();
    }
    
    private void renderSpikeCube(class_4587 poseStack, class_4588 vertexConsumer, int light) {
        // The matrices are read after all transforms, so they already include part pose, offset,
        // rotation and scale.
        Matrix4f matrix4f = poseStack.method_23760().method_23761();
        Matrix3f matrix3f = poseStack.method_23760().method_23762();
        
        // A half-size of 0.5 gives a unit cube centred at the origin, which the scale in
        // renderSingleSpike stretches to spike size.
        float s = 0.5f; // Половина размера куба
        
        // Верхняя грань (+Y), сужена до трети ширины
        renderFace(matrix4f, vertexConsumer, light, matrix3f, -s / 3, s, -s / 3, s / 3, s, s / 3, 0, 1, 0);
        // Нижняя грань (-Y)
        renderFace(matrix4f, vertexConsumer, light, matrix3f, -s, -s, -s, s, -s, s, 0, -1, 0);
        // Нижняя грань (-Y)
        renderFace(matrix4f, vertexConsumer, light, matrix3f, -s, -s, -s, s, -s, -s, 0, -1, 0);
        // Правая грань (+X)
        renderFace(matrix4f, vertexConsumer, light, matrix3f, s, -s, -s, s, s, s, 1, 0, 0);
        // Левая грань (-X)
        renderFace(matrix4f, vertexConsumer, light, matrix3f, -s, -s, s, -s, s, -s, -1, 0, 0);
        // Передняя грань (+Z)
        renderFace(matrix4f, vertexConsumer, light, matrix3f, -s, -s, s, s, s, s, 0, 0, 1);
        // Задняя грань (-Z)
        renderFace(matrix4f, vertexConsumer, light, matrix3f, s, -s, -s, -s, s, -s, 0, 0, -1);
    }
    
    /**
     * Each call emits one quad in opaque white. Its UVs sit on the texture's four corners, so the
     * whole texture covers the face. The normal is transformed by the pose's normal matrix.
     */
    private void renderFace(Matrix4f matrix4f, class_4588 vertexConsumer, int light, Matrix3f matrix3f, 
                           float bottomX, float bottomY, float bottomZ, float topX, float topY, float topZ, float nx, float ny, float nz) {
        // Четыре вершины одной грани: bottomX, bottomY, bottomZ -> topX, bottomY, bottomZ -> topX, topY, topZ -> bottomX, topY, topZ.
        // An X face (bottomX == topX) takes topY on its second corner and bottomY on its fourth instead.
        boolean xFace = bottomX == topX;
        vertexConsumer.method_22918(matrix4f, bottomX, bottomY, bottomZ).method_1336(255, 255, 255, 255).method_22913(0.0f, 0.0f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, nx, ny, nz).method_1344();
        vertexConsumer.method_22918(matrix4f, topX, xFace ? topY : bottomY, bottomZ).method_1336(255, 255, 255, 255).method_22913(1.0f, 0.0f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, nx, ny, nz).method_1344();
        vertexConsumer.method_22918(matrix4f, topX, topY, topZ).method_1336(255, 255, 255, 255).method_22913(1.0f, 1.0f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, nx, ny, nz).method_1344();
        vertexConsumer.method_22918(matrix4f, bottomX, xFace ? bottomY : topY, topZ).method_1336(255, 255, 255, 255).method_22913(0.0f, 1.0f).method_22922(class_4608.field_21444).method_22916(light).method_23763(matrix3f, nx, ny, nz).method_1344();
    }
}
