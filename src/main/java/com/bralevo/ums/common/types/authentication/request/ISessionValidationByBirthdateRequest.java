package com.bralevo.ums.common.types.authentication.request;

/**
 * Проверка валидности сессии по дате рождения
 */
public interface ISessionValidationByBirthdateRequest extends IValidateLoginSession {

    /**
     * Дата рождения игрока
     *
     * @return the birthdate {@code birthdate}
     */
    public String getBirthdate();
}
