package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel layout: sports count and items, then a 0/1 flag for champs with count and items, then a
 * 0/1 flag for lives with its value.
 */
data class CenterBetData(val sports: List<SportItem>, val champs: List<LineChamp>?, val lives: Int?) : Parcelable {
    private constructor(parcel: Parcel) : this(
        //Считываем список из parcel
        mutableListOf<SportItem>().apply {
            val count = parcel.readInt() //Получаем количество элементов

            for (i in 0 until count) {
                add(SportItem.CREATOR.createFromParcel(parcel)) //Считываем и добавляем элемент
            }
        },

        if (parcel.readInt() == 0) null else mutableListOf<LineChamp>().apply {
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(LineChamp.CREATOR.createFromParcel(parcel))
            }
        },

        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    //Переопределяем parcelable- функции
    override fun describeContents(): Int {
        return 0
    }

    //Упаковываем все параметры в parcel. Важен порядок
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(sports.size) //Записываем количество элементов в список

            sports.forEach {
                it.writeToParcel(this, flags)
            }

            // A null list is written as 0, and an empty one as 1 followed by size 0, so null and
            // empty survive a round trip as different values.
            if (champs == null) {
                writeInt(0)
            } else {
                writeInt(1) //Пишем единицу: список не null

                writeInt(champs.size) //Записываем количество элементов в список
                champs.forEach {
                    it.writeToParcel(this, flags)
                }
            }

            // Same flag scheme as champs, so that a lives value of 0 is kept apart from null.
            if (lives == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(lives)
            }
        }
    }

    /*
    companion object - это аналог статических методов и переменных (вшитых конкретно в класс) в java
     */
    companion object CREATOR : Parcelable.Creator<CenterBetData> {

        // описать конвертирование из parcel в класс
        override fun createFromParcel(parcel: Parcel): CenterBetData {
            return CenterBetData(parcel)
        }

        override fun newArray(size: Int): Array<CenterBetData?> {
            return arrayOfNulls(size)
        }
    }
}
