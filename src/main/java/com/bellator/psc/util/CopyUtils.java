package com.bellator.psc.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/***
 *   对象拷贝
 */
public class CopyUtils {

    private static final String TAG = "CopyUtils";

    /**
     * 对象间属性拷贝
     * <br><br>
     * <p>
     * 支持子类拷贝至父类 <br>
     * 不支持父类拷贝至子类 <br>
     * 不支持兄弟类间拷贝<br>
     * <p>
     * final的属性，定义时候没初始化则不予被拷贝 <br>
     * final且定义时候已初始化，会导致拷贝后结果不是预期，所以需要拷贝的属性不要定义成final <br>
     *
     * @param src    拷贝的源对象
     * @param des    拷贝的目标对象
     * @param clazz  对应Class
     * @param ignore 是否忽略源对象的空属性，true忽略，false拷贝
     * @return 拷贝成功后的目标对象
     */
    public static <T> T copyProperties(T src,//源对象
                                       T des,//目的对象
                                       Class<?> clazz,//反射的类类型
                                       boolean ignore) {//是否忽略空白属性拷贝
        //参数检查
        if (null == src || null == des) {
            return null;
        }
        //判断子类和父类的关系 ，如果父类是子类的爹的话  那么 isAssignableFrom  为true
        if (!clazz.isAssignableFrom(src.getClass())) {
            // src must be an instance of clazz; otherwise nothing is copied and null is returned.
            return null;
        }
        //拿出来 修正 权限,  进行值得比较
        Field[] fields = clazz.getDeclaredFields();
        // Only fields declared on clazz are visited here; superclass fields come from the
        // recursion. Static non-final fields are included and are set on the class itself.
        for (Field field : fields) {
            // With ignore true, a null source value leaves the target's value in place. Primitive
            // fields are never null, so they are always copied. A field that fails to read or
            // write is skipped silently, for example a subclass field when des is a parent-class
            // instance.
            Object fv = null;
            try {
                //修正权限
                field.setAccessible(true);
                //获取自己的值
                fv = field.get(src);//当前的值
            /*
             * final 的属性不拷贝；
             * src 的属性field 值为fv 为空且忽略空属性时不拷贝，
             * 也就是把src存在的值拷贝到des中，src不存在的值 des中也保持存在的值
             * (这个主要是编辑页面做更新操作时候用到)
             */
                if (!Modifier.isFinal(field.getModifiers()) && !(ignore == true && null == fv)) {
                    //值得赋值
                    field.set(des, fv);
                }
                // This changes only the Field object, not src or des, and it is skipped when an
                // exception was thrown.
                field.setAccessible(false);//设置完毕关闭权限,源对象的权限并不影响
            } catch (Exception e) {
            }
        }
        //如果父类是object那么既停止递归
        if (Object.class == clazz.getSuperclass()) {//末尾就退出
            // Recursion ends at the last class below Object, so Object itself is never walked.
            return des;
        }
        //递归调用自己  处理 父类的
        return copyProperties(src, des, clazz.getSuperclass(), ignore);
    }

    /**
     * 对象属性拷贝
     * <br><br>
     * <p>
     * 支持子类拷贝至父类 <br>
     * 不支持父类拷贝至子类 <br>
     * 不支持兄弟类间拷贝<br>
     * <p>
     * final的属性，定义时候没初始化则不予被拷贝 <br>
     * final且定义时候已初始化，会导致拷贝后结果不是预期，所以需要拷贝的属性不要定义成final <br>
     *
     * @param src    拷贝的源对象
     * @param des    拷贝的目标对象
     * @param ignore 是否忽略源对象的空属性，true忽略，false拷贝
     * @return 拷贝成功后的目标对象
     */
    public static <T> T copyProperties(T src, T des, boolean ignore) {
        if (null == src || null == des) {
            return null;
        }

        // Walking starts from the runtime class of src, so des receives every field only when it
        // is the same class or a subclass.
        return copyProperties(src, des, src.getClass(), ignore);
    }

    /**
     * 对象克隆
     * <br><br>
     * <p>
     * 若对象有无法实例化的属性，则该属性会丢失
     *
     * @param src 被克隆的对象
     * @return 克隆后的对象
     */
    public static <T> T clone(T src) {

        if (null == src) {
            return null;
        }

        T t = null;

        try {
            // An accessible no-argument constructor is needed; if instantiation fails, t stays
            // null and the copy returns null. The copy is shallow: referenced objects are shared,
            // and null fields are copied too.
            t = (T) src.getClass().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //克隆出对象后 复制属性  父类 子类的属性都要拷贝
        return copyProperties(src, t, false);
    }

    /***
     * 复制assets下的文件到本地文件中
     * @param context
     * @param rootDirFullPath
     * @param targetDirFullPath
     */
    public static void copyFolderFromAssets(Context context, String rootDirFullPath, String targetDirFullPath) {
        LogUtil.d(TAG, "copyFolderFromAssets rootDirFullPath-" + rootDirFullPath + " targetDirFullPath-" + targetDirFullPath);
        try {
            // An IOException from list aborts the rest of this level. Failures inside
            // copyFileFromAssets are caught there, so the loop goes on.
            String fileNames[] = context.getAssets().list(rootDirFullPath);// 获取assets目录下的所有文件及目录名
            for (String name : fileNames) {
                LogUtil.d(TAG, "name-" + rootDirFullPath + "/" + name);
                // A name with a dot is treated as a file and one without as a folder. An
                // extensionless file therefore becomes an empty directory, and a dotted folder
                // name fails to open as a file and is only logged.
                if (isFileByName(name)) { // file
                    copyFileFromAssets(context, rootDirFullPath + "/" + name, targetDirFullPath + "/" + name);
                } else { // folder
                    String sourceName = rootDirFullPath + "/" + name;
                    String targetName = targetDirFullPath + "/" + name;
                    File file = new File(targetName);
                    file.mkdirs();
                    copyFolderFromAssets(context, sourceName, targetName);
                }
            }
        } catch (IOException e) {
            LogUtil.d(TAG, "copyFolderFromAssets IOException-" + e.getMessage());
            LogUtil.d(TAG, "copyFolderFromAssets IOException-" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private static boolean isFileByName(String fileName) {
        // 文件是带后缀的，用包含来区别是文件还是目录
        if (fileName.contains(".")) {
            return true;
        }
        return false;
    }

    /***
     * 将assets目录下的文件拷贝至应用实际目录
     * @param fileName
     * @param targetName
     */
    public static void copyFileFromAssets(Context context, String fileName, String targetName) {
        LogUtil.d(TAG, "copyFileFromAssets ");
        try {
            FileHelper.copyFile(context.getAssets().open(fileName), targetName);
        } catch (IOException e) {
            LogUtil.d(TAG, "copyFileFromAssets IOException-" + e.getMessage());
            e.printStackTrace();
        }
    }
}
