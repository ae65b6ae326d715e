package demo;

/**
 * Startup stages in the order the game performs them.
 */
enum AppInitStep
{
	GetRemotePolicyVersion,
	UserRightPrivacy,   //用户协议和隐私政策
	Permission,        //系统权限
	NetWork,          //网络检测
	InitAdSDK,       //初始化广告SDK
	QKSDK,       //平台SDK
	EnterGame;   //进入游戏
}
