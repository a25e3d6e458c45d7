/*
 * Keeps the logged-in account's UserInfo in memory and mirrors it to the private file "user.txt"
 * with Java serialization. Every network request goes through one VideoGoNetSDK handle that is
 * taken when getInstance first builds the shared instance. getUserInfoFromServer retries the fetch
 * and passes a result to setUserInfo, which merges it into the cached object and writes it to
 * disk. getUserInfo answers from the cache, or reads the file when the cache is empty.
 * updateUserInfo sends the change to the server and then merges it into the cache without writing
 * the file, while the other methods forward password, avatar and declaration-page requests.
 */
package com.videogo.accountmgt;

import android.content.Context;

import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.DeclarePageInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.util.LocalInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * <p>
 * 账号管理实现类
 * <p/>
 * <p>
 * 负责账号和终端用户绑定信息的增、删、改、查
 * </p>
 * 
 */
public class AccountMgtCtrl
{
    /** 登录用户信息 */
    private UserInfo     mUserInfo        = null;

    /**
     * 账号管理单例
     */
    private static AccountMgtCtrl mAccountMgtCtrl = null;

    /**
     * Set once in the constructor and used by every server call in this class.
     */
    private VideoGoNetSDK         mVideoGoNetSDK  = null;
    
    /**
     * Null until getDeclarePage returns; after that it holds the last address the server gave.
     */
    private String declarePageAddress;

    /**
     * 私有构造函数
     */
    private AccountMgtCtrl(){
        mVideoGoNetSDK  = VideoGoNetSDK.getInstance();
    }

    /**
     * <p>
     * 获取AccountMgtCtrl单例.
     * </p>
     * 
     * 
     * @return 返回AccountMgtCtrl单例类的实例对象
     */
    public static AccountMgtCtrl getInstance()
    {
        // The instance is built on the first call, and every later call returns that same object.
        if (mAccountMgtCtrl == null)
        {
            mAccountMgtCtrl = new AccountMgtCtrl();
        }

        return mAccountMgtCtrl;
    }

    /**
     * <p>
     * 获取账号信息
     * </p>
     * @return 账号信息
     *
     */
    public UserInfo getUserInfoFromServer()
    {
        UserInfo userInfo = null;
        boolean isGetUserInfo    = false;
        // Counts attempts, so the loop ends after a success or after the third attempt.
        int     getTimes  = 0;
        
        // 最多尝试3次，失败后间隔1秒重试
        while ( !isGetUserInfo && getTimes < 3 )
        {
            getTimes++;
            
            try
            {
                userInfo = mVideoGoNetSDK.getUserInfo();
                
                isGetUserInfo = true;
            }
            catch (VideoGoNetSDKException e)
            {
                e.printStackTrace();
            }
            
            // Sleeps only between attempts and not after the third failure, so the worst case is
            // three calls with two 1-second pauses.
            if ( !isGetUserInfo && getTimes < 3 )
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException interruptexception)
                {
                    interruptexception.printStackTrace();
                }
            }
        }
        
        // If all three attempts fail, the cache is left as it was, which may be null; a successful
        // call that returns null changes nothing either, because setUserInfo ignores null.
        if ( isGetUserInfo )
        {
            setUserInfo(userInfo);
        }
        
        // Returns the cached object rather than the local value, so callers get the merged
        // instance that other holders of it also see.
        return mUserInfo;
    }
    
    /**
     * <p>
     * 获取账号信息
     * </p>
     * 
     * @return 账号信息
     * 
     */
    public UserInfo getUserInfo()
    {
        if ( null != mUserInfo ) 
        {
            return mUserInfo;
        }
        else
        {
            // The value read from disk is not stored in mUserInfo, so while the cache is empty
            // each call reads the file again.
            return readUserInfo();
        }
    }
    
    public void setUserInfo( UserInfo userInfo ) 
    {
        if ( null == userInfo )
        {
            return;
        }
        
        // The first value becomes the cache. Later values are copied into the existing object, so
        // references that callers already hold see the new data.
        if ( null == mUserInfo )
        {
            mUserInfo = userInfo;
        }
        else
        {
            mUserInfo.copy(userInfo);
        }
        
        // Saves the argument as passed, not the merged cache object.
        saveUserInfo(userInfo);
    }
    
    private void saveUserInfo( UserInfo userInfo )
    {
        // Without a Context nothing is written to disk, and the account exists only in memory.
        if ( LocalInfo.getInstance().getContext() == null )
        {
            return;
        }
        
        ObjectOutputStream oos = null;
        FileOutputStream fos=null;
      
        try
        {
            // MODE_PRIVATE replaces the previous file contents on each save.
            fos = LocalInfo.getInstance().getContext().openFileOutput("user.txt", Context.MODE_PRIVATE);  
            oos = new ObjectOutputStream(fos);  
            oos.writeObject(userInfo);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if ( null != fos )
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            
            if ( null != oos )
            {
                try
                {
                    oos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private UserInfo readUserInfo( )
    {
        // Without a Context this returns null, so getUserInfo also yields null while the cache is
        // empty.
        if ( LocalInfo.getInstance().getContext() == null )
        {
            return null;
        }
        UserInfo userInfo = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try  
        {  
            fis = LocalInfo.getInstance().getContext().openFileInput("user.txt");  
            ois = new ObjectInputStream(fis);  

            // A missing file, a class or serialVersionUID mismatch, or a damaged stream all end in
            // the empty catch, and null is returned.
            userInfo = (UserInfo)ois.readObject();
        } 
        
        catch (Exception exception)  
        {  
        }
        finally
        {
            if ( null != ois )
            {
                try
                {
                    ois.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            
            if ( null != fis )
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return userInfo;
    }
    
    /**
     * <p>
     * 更新用户信息
     * </p>
     * 
     * @return 无
     * 
     */
    public void updateUserInfo( UserInfo userInfo )
        throws VideoGoNetSDKException
    {
        if (userInfo == null)
        {
            throw new VideoGoNetSDKException("input param error",
                100001);
        }

        // The server is updated first, so if the call throws, the cache is not touched; unlike
        // setUserInfo, the file is not rewritten, so the disk copy can lag behind memory.
        mVideoGoNetSDK.updateUserInfo(userInfo);
        if ( null == mUserInfo )
        {
            mUserInfo = userInfo;
        }
        else
        {
            mUserInfo.copy(userInfo);
        }

    }

    /**
     * <p>
     * 更新用户头像
     * </p>
     * 
     * @return 无
     * 
     */
    public void updateUserAvater( String avaterName  ,String cookie) throws VideoGoNetSDKException
    {
        if (avaterName == null)
        {
            throw new VideoGoNetSDKException("input param error",
                100001);
        }

        // Only the avatar name is checked for null. Note that the SDK takes the cookie as its
        // first argument.
        mVideoGoNetSDK.updateAvatar(cookie,avaterName);

    }
    
    /**
     * <p>
     * 修改密码
     * </p>
     * 
     * @param oldPsw
     *            原密码
     * 
     * @param newPsw
     *            新密码
     * 
     * @param comfirmPsw
     *            确认密码
     * 
     * @return 无
     * 
     */
    public boolean modifyPassword( String oldPsw, String newPsw, String comfirmPsw ) throws VideoGoNetSDKException
    {
        // comfirmPsw is neither checked nor passed on, so this behaves like the two-argument
        // overload.
        boolean ret = mVideoGoNetSDK.modifyPassword(oldPsw, newPsw);
        
        return ret;
    }
    
    /**
     * <p>
     * 修改密码
     * </p>
     * 
     * @param oldPsw
     *            原密码
     * 
     * @param newPsw
     *            新密码
     * 
     * @return 无
     * 
     */
    public boolean modifyPassword( String oldPsw, String newPsw ) throws VideoGoNetSDKException
    {
        boolean ret = mVideoGoNetSDK.modifyPassword(oldPsw, newPsw);
        
        return ret;
    }
    
    /**
     * <p>
     * 获取免责声明页面地址
     * </p>
     * 
     * @return 页面地址
     * 
     */
    public String getDeclarePage() throws VideoGoNetSDKException
    {
        DeclarePageInfo info = new DeclarePageInfo();
        info.setType(1);
        // Stored in the field so that getDeclarePageAddress can return it later without another
        // network call.
        declarePageAddress = mVideoGoNetSDK.getLoadImageUrl(info);
        return declarePageAddress;
    }
    
    public String getDeclarePageAddress()
    {
        return declarePageAddress;
    }
}
