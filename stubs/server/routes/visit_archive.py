"""Visit archive: a helper's targets by year, their visits by quarter, a person's time axis.

The archive reads the records of the visit channels: the helper's (bfrId) households pkh, villages pkc and
projects tcxm, as helping_objects.py lists them, and their visits rhzf (by pkhbh), rczf (by pkcbh) and
xmzf (by the project's xmbh), which household_visits.py, village_visits.py and project_visits.py write; a
visit's year and quarter are those of its createDate. Collections of seed/visit_archive.json: grcx_axis
holds the yearly time-axis entries of a person (sfzh) and grcx_sftp whether that person is out of poverty.
"""
from server import route, db, ok, fail, find

QUARTER_KEYS = ("dyjd", "dejd", "dsanjd", "dsjd")
HOUSEHOLD_FIELDS = ("pkhbh", "ssxq", "ssxz", "ssc", "sfdqjd", "fqnd", "jd", "rdType", "byhType")


def _mine(collection, req, start):
    """The helper's records begun (start: the field of their first year) by the year the archive
    shows, which is one after the 'nd' the app sends; all of them without 'nd'."""
    nd = req.params.get("nd")
    return [r for r in find(collection, bfrId=req.user["id"])
            if not nd or int(r[start][:4]) <= int(nd) + 1]


def _by_quarter(visits, nd):
    """{dyjd: [...], dejd: [...], dsanjd: [...], dsjd: [...]} of the visits made in year nd."""
    groups = {key: [] for key in QUARTER_KEYS}
    for visit in sorted(visits, key=lambda v: v["createDate"], reverse=True):
        if visit["createDate"][:4] == str(nd):
            month = int(visit["createDate"][5:7])
            groups[QUARTER_KEYS[(month - 1) // 3]].append(dict(visit, jd=str((month - 1) // 3 + 1)))
    return groups


@route("user/zfda", auth=True)
def zfda(req):
    households = [dict({k: h.get(k, "") for k in HOUSEHOLD_FIELDS}, hz=h["hzxm"], zjh=h["hzsfzh"])
                  for h in _mine("pkh", req, "fqnd")]
    return ok(list=households, result={
        "pkhList": households,
        "pkcList": [{k: c[k] for k in ("pkcbh", "xianqmc", "xiangzmc", "cunm")}
                    for c in _mine("pkc", req, "fqnd")],
        "tcxmList": [{"id": p["xmbh"], "xmmc": p["xmmc"]} for p in _mine("tcxm", req, "kgsj")],
    })


@route("user/getZfdaList", auth=True)
def zfda_list(req):
    return ok(list=_by_quarter(find("rhzf", pkhbh=req.params["pkhbh"]), req.params["nd"]))


@route("user/getZfdaListForRc", auth=True)
def zfda_list_rc(req):
    return ok(list=_by_quarter(find("rczf", pkcbh=req.params["pkcbh"]), req.params["nd"]))


@route("user/getZfdaListForXm", auth=True)
def zfda_list_xm(req):
    return ok(list=_by_quarter(find("xmzf", xmbh=req.params["xmbh"]), req.params["nd"]))


def _delete(collection, **match):
    gone = find(collection, **match)
    if not gone:
        return fail(204, "记录不存在")
    db[collection] = [r for r in db[collection] if r not in gone]
    return ok()


@route("user/deleteRhzf", auth=True)
def delete_rhzf(req):
    return _delete("rhzf", pkhbh=req.params["pkhbh"], createDate=req.params["createDate"])


@route("jjbrcun/deleteJjbrcDetail", auth=True)
def delete_rczf(req):
    return _delete("rczf", pkcbh=req.params["pkcbh"], createDate=req.params["createDate"])


@route("interface/getUserInfoList4App", auth=True)
def user_info_axis(req):
    sfzh = req.params["id"]
    entries = sorted(find("grcx_axis", sfzh=sfzh), key=lambda e: e["year"])
    sftp = next((p["sftp"] for p in find("grcx_sftp", sfzh=sfzh)), "")
    return {"result": {"result_code": 0}, "sftp": sftp, "data": entries}
