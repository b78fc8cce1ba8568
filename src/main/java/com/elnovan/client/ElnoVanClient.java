package com.elnovan.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;

/**
 * Клиентский класс мода - регистрация рендерера
 */
@Environment(EnvType.CLIENT)
public class ElnoVanClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        // Регистрируем рендерер для игрока
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // Добавляем наш рендерер только для игрока
            if (entityRenderer instanceof class_1007 playerRenderer) {
                // Other living entities never show spikes.
                registrationHelper.register(new SpikeFeatureRenderer(playerRenderer));
            }
        });
    }
}
